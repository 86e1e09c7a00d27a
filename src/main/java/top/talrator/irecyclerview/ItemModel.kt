/*
 * Empty marker interface that DataLoader's Model type parameter must implement.
 */
package top.talrator.irecyclerview

interface ItemModel<T>
