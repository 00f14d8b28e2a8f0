package com.tellavan.pojo;

/**
 * A single status field, serialized as {"status": ...}.
 */
public class TestServerStatus {
	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
