package com.intel.sensing.fdk.model.abstractData;

/**
 * The range of versions a dependency accepts. No range is ever parsed yet: a dependency holds
 * null, meaning the latest version available.
 */
public class VersionRange {
}
