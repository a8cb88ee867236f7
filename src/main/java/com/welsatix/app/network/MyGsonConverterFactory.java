package com.welsatix.app.network;

import com.google.gson.Gson;
import com.welsatix.app.utils.OutXMLJson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The converter of RetrofitClient, NewRetrofitClient and TaskRetrofitClient. The server's ASMX replies are JSON
 * wrapped in one XML element: the body is unwrapped with OutXMLJson (plain JSON passes unchanged) and Gson fills
 * the bean the service method declares. Methods returning ResponseBody never reach it (Retrofit's built-in
 * converter takes them first), and no service sends a @Body bean, so it offers no request converter.
 */
public class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                try {
                    return gson.fromJson(OutXMLJson.OutXmlJson(value.string()), type);
                } finally {
                    value.close();
                }
            }
        };
    }
}
