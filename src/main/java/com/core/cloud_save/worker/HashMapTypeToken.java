/*
 * Captures the generic type HashMap<String, JsonListObj> for Gson, which erasure would otherwise
 * lose.
 */
package com.core.cloud_save.worker;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import unnamed.JsonListObj;

class HashMapTypeToken extends TypeToken<HashMap<String, JsonListObj>> {

    public HashMapTypeToken() {}
}
