/*
 * Gives each payment type a fixed integer code: WECHAT is 1 and ALIPAY is 2. The @JsonAdapter
 * annotation makes Gson convert the enum through PayTypeEnumAdapter, a GsonUtil.GsonEnumAdapter
 * subclass.
 */
package com.zenteto.bean.enums;

import com.google.gson.annotations.JsonAdapter;
import com.zenteto.commonlib.utils.GsonUtil;

@JsonAdapter(PayTypeEnum.PayTypeEnumAdapter.class)
public enum PayTypeEnum implements GsonUtil.IGsonEnum<PayTypeEnum> {
    WECHAT(1),
    ALIPAY(2),
    ;
    private int code;

    private PayTypeEnum(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    /**
     * Linear scan over values(); an unmatched code such as 0 or 3 returns null, so callers must
     * check the result.
     */
    public static GsonUtil.IGsonEnum<PayTypeEnum> getItem(int code){
        for(PayTypeEnum item : PayTypeEnum.values()){
            if(code == item.getCode()){
                return item;
            }
        }
        return null;
    }

    public static class PayTypeEnumAdapter extends GsonUtil.GsonEnumAdapter<PayTypeEnum> {

    }
}
