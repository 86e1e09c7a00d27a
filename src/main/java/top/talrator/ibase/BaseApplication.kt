/*
 * Application base that installs MultiDex before the base context attaches and, in onCreate,
 * stores itself in a companion appContext that stays null until then.
 */
package top.talrator.ibase

import android.app.Application
import android.content.Context

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        init(this)
    }

    protected override fun attachBaseContext(base: Context?) {
        android.support.multidex.MultiDex.install(base)
        super.attachBaseContext(base)
    }

    companion object {
        var appContext: Context? = null

        fun init(application: Application) {
            appContext = application
        }
    }
}
