/*
 * Plain int constants with no behavior: each pairs a bindable variable name with the number
 * callers hand to setVariable, and _all, at 0, stands for every variable.
 */
package com.dallera.order;

/**
 * The order module's binding variable ids (its BR): each is the id under which the module's
 * bindings take that variable in setVariable.
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int address = 1;
    public static final int viewModel = 3;
    public static final int commodity = 4;
    public static final int handler = 5;
    public static final int cartGoods = 6;
    public static final int goods = 7;
    public static final int orderItem = 9;
    public static final int clickHandler = 16;
}
