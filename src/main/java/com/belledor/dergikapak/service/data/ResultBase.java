/*
 * Contract for responses exposing a status and a typed payload.
 */
package com.belledor.dergikapak.service.data;

public abstract class ResultBase<T>
{
	public abstract int getStatus();
	
	public abstract T getTargetObject();
}
