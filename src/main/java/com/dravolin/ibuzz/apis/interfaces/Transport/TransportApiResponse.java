package com.dravolin.ibuzz.apis.interfaces.Transport;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.google.gson.JsonObject;

import java.util.List;

/** The transport details of the signed-in parent's children. */
public class TransportApiResponse extends APIResponse<List<JsonObject>> {
}
