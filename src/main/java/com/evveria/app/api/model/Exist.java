package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

/**
 * Existence check result; the field and getter share the name isExists, and the setter is
 * setIsExists.
 */
public class Exist extends Response{
	
	public boolean isExists;

	/**
	 * @return the isExists
	 */
	public boolean isExists() {
		return isExists;
	}

	/**
	 * @param isExists the isExists to set
	 */
	public void setIsExists(boolean isExists) {
		this.isExists = isExists;
	}
	
}
