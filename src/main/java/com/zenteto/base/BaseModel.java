/*
 * Base for models: it hands out the shared HTTP service from Http and turns any object into a
 * Gson-serialized JSON request body marked as UTF-8.
 */
package com.zenteto.base;

import com.zenteto.commonlib.utils.GsonUtil;
import com.zenteto.http.Http;
import com.zenteto.http.HttpService;
import com.zenteto.mvp.IModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseModel implements IModel {


    public static HttpService getHttpService(){

        return Http.getHttpService();
    }

    public static RequestBody getRequestBody(Object object){
        return  RequestBody.create(GsonUtil.getInstance().toJson(object), MediaType.parse("application/json; charset=utf-8"));
    }
}
