/*
 * Holds two objects and an int mode, then dispatches on classId when called: 0 runs
 * JsonClientConfigManager.loadConfig with the stored values cast to Context and Gson, and any
 * other value runs CodeInputFIeldKt.k with them cast to String and Function1. The fields are typed
 * Object, so callers must pair each classId with matching types.
 */
package com.belrelia.sdk.config;

import android.content.Context;

import com.belrelia.sdk.ui.widgets.inputs.CodeInputFIeldKt;
import com.google.gson.Gson;

import input.InputScope;

import kotlin.jvm.functions.Function1;

public final class ConfigLoaderFunction implements Function1 {
    public final Object context;
    public final int mode;
    public final Object predicate;
    public final int classId;

    /**
     * Argument order differs from field order: the first int is mode and the second is classId.
     */
    public ConfigLoaderFunction(int i, int i2, Object obj, Object obj2) {
        this.classId = i2;
        this.context = obj;
        this.mode = i;
        this.predicate = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        return this.classId != 0 ? CodeInputFIeldKt.k((String) this.context, this.mode, (Function1) this.predicate, (InputScope) obj) : JsonClientConfigManager.loadConfig((Context) this.context, this.mode, (Gson) this.predicate, (JsonClientConfigManager) obj);
    }
}
