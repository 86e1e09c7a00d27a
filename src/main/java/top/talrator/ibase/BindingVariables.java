/*
 * Integer ids for bindable variables, matched by setVariable to choose a setter.
 */
package top.talrator.ibase;

public class BindingVariables {

    public final static int all = 0;
    public final static int value = 3;
    public final static int message = 4;

}
