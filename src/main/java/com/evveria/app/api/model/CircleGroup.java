/*
 * Adds no members to Response; it only gives this response its own type.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

public class CircleGroup extends Response {

}
