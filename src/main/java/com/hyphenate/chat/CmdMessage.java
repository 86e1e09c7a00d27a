/*
 * Wraps a command message body that carries only an action string. Android can pass it between
 * components as a Parcel that holds just that string.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.chat.adapter.message.EMACmdMessageBody;

public class CmdMessage extends MessageBase implements Parcelable {
	
	public static final Parcelable.Creator<CmdMessage> CREATOR
	= new Parcelable.Creator<CmdMessage>() {
		public CmdMessage createFromParcel(Parcel in) {
			return new CmdMessage(in);
		}

		public CmdMessage[] newArray(int size) {
			return new CmdMessage[size];
		}
	};
	
	/**
	 * Reads the single string that writeToParcel writes. Any field added to the parcel must be
	 * written and read in the same order.
	 */
	private CmdMessage(Parcel in) {
	    emaObject = new EMACmdMessageBody(in.readString());
	}
	
	CmdMessage(EMACmdMessageBody body) {
	    emaObject = body;
	}
	
	/**
	 * 获取ACTION（服务器端透传消息action属性）。
	 */
	public String getAction() {
	    return ((EMACmdMessageBody)emaObject).action();
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public String toString() {
	    return "cmd:\"" + ((EMACmdMessageBody)emaObject).action() + '"';
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	    dest.writeString(((EMACmdMessageBody)emaObject).action());
	}

}
