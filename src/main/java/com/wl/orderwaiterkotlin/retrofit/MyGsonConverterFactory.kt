/*
 * For each return type Retrofit asks about, Gson's adapter is looked up once and reused for every
 * body the returned converter parses.
 */
package com.wl.orderwaiterkotlin.retrofit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Parses each response body as JSON into the bean that the service method returns.
 */
class MyGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    /**
     * Request bodies are left to Converter.Factory's default, which returns null, so Retrofit
     * looks for them in other factories.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // use closes the body even when parsing throws.
        return Converter<ResponseBody, Any> { body -> body.use { adapter.fromJson(it.charStream()) } }
    }

    companion object {
        @JvmStatic
        fun create(): MyGsonConverterFactory = create(Gson())

        @JvmStatic
        fun create(gson: Gson): MyGsonConverterFactory = MyGsonConverterFactory(gson)
    }
}
