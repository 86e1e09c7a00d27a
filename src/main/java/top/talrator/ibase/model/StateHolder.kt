/*
 * Mutable state holder: progress starts at 0 and enabled starts false.
 */
package top.talrator.ibase.model

/*
StateHolder 状态载体
 * */
open class StateHolder{
    var progress = 0
    var enabled = false

}
