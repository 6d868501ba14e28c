/*
 * Generic response envelope: a status int and a typed payload.
 */
package com.belledor.dergikapak.service.data;

public class BaseData<T> extends ResultBase<T> {
	
	/**
	 * Capitalised so Gson's default field naming matches the JSON keys.
	 */
	private int Status;
	
	private T Data;

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public void setData(T data) {
		Data = data;
	}

	@Override
	public T getTargetObject() {
		// Exposes the payload through the ResultBase contract, which has no getData.
		return Data;
	}

}
