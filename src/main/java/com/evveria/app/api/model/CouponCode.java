package com.evveria.app.api.model;

/**
 * Holds a single coupon code string; the field is public, so the accessors are optional.
 */
public class CouponCode {

	public String couponCode;

	/**
	 * @return the couponCode
	 */
	public String getCouponCode() {
		return couponCode;
	}

	/**
	 * @param couponCode the couponCode to set
	 */
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

}
