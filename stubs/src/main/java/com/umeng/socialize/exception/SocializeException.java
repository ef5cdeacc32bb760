// Stand-in for the Umeng social SDK (4.x controller API): an auth error; written from the app's calls.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
