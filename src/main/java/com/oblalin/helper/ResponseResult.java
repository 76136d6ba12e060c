package com.oblalin.helper;

import org.json.JSONObject;

/**
 * Outcome of HttpRequester.post: thrown exception, "ret" status and parsed JSON body.
 */
public final class ResponseResult
{
	public Exception error;
	public String status;
	public JSONObject body;
}
