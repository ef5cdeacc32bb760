/*
 * Response body whose data field holds a list of Additional items, read and written through a
 * public field or its getter and setter.
 */
package com.evveria.app.api.response;

import com.evveria.app.api.model.Additional;

import java.util.List;

public class AdditionalResponse extends Response{
	public List<Additional> data;

	public List<Additional> getData() {
		return data;
	}

	public void setData(List<Additional> data) {
		this.data = data;
	}

	
	
}
