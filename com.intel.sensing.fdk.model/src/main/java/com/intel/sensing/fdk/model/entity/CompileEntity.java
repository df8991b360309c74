/*
 * Maps a JSON block of build flag lists: "cflags" and "asmflags" as string lists, and
 * "cflags-debug" and "cflags-release" as lists of untyped values, with the hyphenated keys bound
 * through explicit property names. Unknown keys go to a side map and are written back flat beside
 * the known ones. Any list left null is dropped from the output.
 */
package com.intel.sensing.fdk.model.entity;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class CompileEntity {

	@JsonProperty("cflags")
	private List<String> cflags = null;
	/**
	 * The element type is Object, so entries are kept as whatever Jackson reads (strings, numbers,
	 * maps), while cflags expects string entries.
	 */
	@JsonProperty("cflags-debug")
	private List<Object> cflagsDebug = null;
	@JsonProperty("cflags-release")
	private List<Object> cflagsRelease = null;
	@JsonProperty("asmflags")
	private List<String> asmflags = null;
	/**
	 * The getter returns this live map, so callers who change it change what is serialized.
	 */
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 *
	 * @return The cflags
	 */
	@JsonProperty("cflags")
	public List<String> getCflags() {
		return cflags;
	}

	/**
	 *
	 * @param cflags
	 *            The cflags
	 */
	@JsonProperty("cflags")
	public void setCflags(List<String> cflags) {
		this.cflags = cflags;
	}

	/**
	 *
	 * @return The cflagsDebug
	 */
	@JsonProperty("cflags-debug")
	public List<Object> getCflagsDebug() {
		return cflagsDebug;
	}

	/**
	 *
	 * @param cflagsDebug
	 *            The cflags-debug
	 */
	@JsonProperty("cflags-debug")
	public void setCflagsDebug(List<Object> cflagsDebug) {
		this.cflagsDebug = cflagsDebug;
	}

	/**
	 *
	 * @return The cflagsRelease
	 */
	@JsonProperty("cflags-release")
	public List<Object> getCflagsRelease() {
		return cflagsRelease;
	}

	/**
	 *
	 * @param cflagsRelease
	 *            The cflags-release
	 */
	@JsonProperty("cflags-release")
	public void setCflagsRelease(List<Object> cflagsRelease) {
		this.cflagsRelease = cflagsRelease;
	}

	/**
	 *
	 * @return The asmflags
	 */
	@JsonProperty("asmflags")
	public List<String> getAsmflags() {
		return asmflags;
	}

	/**
	 *
	 * @param asmflags
	 *            The asmflags
	 */
	@JsonProperty("asmflags")
	public void setAsmflags(List<String> asmflags) {
		this.asmflags = asmflags;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		// A repeated key replaces the earlier value.
		this.additionalProperties.put(name, value);
	}

}
