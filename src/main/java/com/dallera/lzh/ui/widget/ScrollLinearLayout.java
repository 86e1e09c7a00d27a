/*
 * Slides its content left by offsetWidth pixels with an animated Scroller. toggle starts the
 * animation and flips status, and computeScroll applies each frame's position through scrollTo
 * until the scroll finishes. setOffsetWidth must be called first, since with offsetWidth 0 nothing
 * moves.
 */
package com.dallera.lzh.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollLinearLayout extends LinearLayout {

    /**
     * True once the content has been toggled to offsetWidth.
     */
    private boolean status;//判断状态
    private int offsetWidth;
    private final int changeTime= 320;
    private Scroller scroller;

    public ScrollLinearLayout(Context context) {
        super(context);
        scroller=new Scroller(getContext());
    }

    public ScrollLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller=new Scroller(getContext());
    }

    //用户操作菜单弹出或退出
    public void toggle(){

        int scrollX=getScrollX();

        if (!status){//弹出，即弹出右边菜单
            if (scrollX!=offsetWidth){
                // Always starts from x 0; with offsetWidth 200 it animates x 0 to 200 over 320 ms.
                scroller.startScroll(0,0,offsetWidth,0,changeTime);
            }

        }else {//退出，即退出右边菜单
            if (scrollX!=0){
                scroller.startScroll(offsetWidth,0,-offsetWidth,0,changeTime);
            }

        }

        // Flips even when no scroll was started.
        status=!status;//改变状态
        invalidate();

    }
    //直接改变状态，不用用户操作
    public  void changeStatus(boolean showHideArea){
        // toggle flips this value again, so passing true scrolls back to 0 and leaves status
        // false.
        this.status=showHideArea;
        toggle();
    }

    public int getChangeTime() {
        return changeTime;
    }

    public void showHideArea(){
        // Jumps at once, without animation, and leaves status unchanged.
        scrollTo(offsetWidth,0);
    }

    public void setOffsetWidth(int offsetWidth) {
        this.offsetWidth = offsetWidth;
    }

    @Override
    public void computeScroll() {

        // Returns true while the animation runs; invalidate requests the next frame.
        if (scroller.computeScrollOffset()){

            int x=scroller.getCurrX();
            scrollTo(x,0);
            invalidate();
        }
    }
}
