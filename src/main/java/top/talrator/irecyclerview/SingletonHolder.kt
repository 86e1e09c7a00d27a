/*
 * Declares an empty singleton object with no members.
 */
package top.talrator.irecyclerview

object SingletonHolder
