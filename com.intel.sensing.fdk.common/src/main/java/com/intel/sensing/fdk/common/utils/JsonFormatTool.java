package com.intel.sensing.fdk.common.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Pretty-prints JSON text, keeping the order of its keys.
 */
public class JsonFormatTool {

	public static String formatJson(String json) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		return mapper.writerWithDefaultPrettyPrinter().writeValueAsString(mapper.readTree(json));
	}
}
