package net.ixvavel.common.beans;

import java.io.Serializable;

/**
 * A plain answer: its data, or a messageCd that says why there is none.
 */
public class JSResult implements Serializable {

	private static final long serialVersionUID = 1L;
	private Object data;
	private String messageCd;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public String getMessageCd() {
		return messageCd;
	}

	public void setMessageCd(String messageCd) {
		this.messageCd = messageCd;
	}
}
