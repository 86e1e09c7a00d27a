package top.talrator.binding;

/**
 * 绑定用的布局工具，同 top.talrator.utils.DimensionUtils
 */
public class DimensionUtils extends top.talrator.utils.DimensionUtils {
}
