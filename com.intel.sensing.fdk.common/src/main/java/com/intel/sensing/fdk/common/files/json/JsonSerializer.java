/*
 * Converts objects to and from JSON text with Jackson, and creates a fresh ObjectMapper on each
 * call so that no mapper settings carry over between calls.
 */
package com.intel.sensing.fdk.common.files.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

public class JsonSerializer {

	public static <T> String serialize(T t) throws JsonProcessingException {
		ObjectMapper mapper = new ObjectMapper();
		return mapper.writeValueAsString(t);
	}

	public static <T> T deserialize(String json, Class<T> clazz) throws IOException {

		// A lone value where the target expects an array is read as an array of one element.
		ObjectMapper mapper = new ObjectMapper()
				.enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);

		return mapper.readValue(json, clazz);
	}

	public static <T> List<T> deserializeAsList(String json, Class<T> clazz) throws IOException {

		ObjectMapper mapper = new ObjectMapper();

		// A List type built with clazz yields elements of clazz, whereas a plain List.class would
		// yield generic maps.
		JavaType customClassCollection = mapper.getTypeFactory().constructCollectionType(List.class, clazz);

		return mapper.readValue(json, customClassCollection);
	}
}
