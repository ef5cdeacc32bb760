package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

/**
 * Answer of the payment request; PayCheckActivity reads it as raw text.
 */
public class Charge extends Response {
}
