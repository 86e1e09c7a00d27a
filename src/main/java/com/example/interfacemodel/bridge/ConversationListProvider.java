/*
 * Empty marker interface in the bridge package that declares no methods.
 */
package com.example.interfacemodel.bridge;

public interface ConversationListProvider {

}
