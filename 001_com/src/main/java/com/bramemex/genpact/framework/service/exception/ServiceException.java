package com.bramemex.genpact.framework.service.exception;

/**
 * The exception of the service layer; unchecked, so services throw it without declaring it.
 */
public class ServiceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Throwable(Throwable) makes the message the cause's toString(), or null when the cause is
	 * null.
	 */
	public ServiceException(Throwable cause) {
		super(cause);
	}
}
