/*
 * One named profile entry, pairing a FieldCodeName enum constant with a string value. It is
 * immutable after construction and serializable. Lists of these feed the name and phone lookups in
 * Author and UserData.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.nojavanha.base.enums.FieldCodeName;

import java.io.Serializable;

public class FieldCode implements Serializable {

    @SerializedName("fieldCodeName")
    private FieldCodeName fieldCodeName;

    @SerializedName("value")
    private String value;

    public FieldCode(FieldCodeName fieldCodeName, String value) {
        this.fieldCodeName = fieldCodeName;
        this.value = value;
    }

    public FieldCodeName getFieldCodeName() {
        return fieldCodeName;
    }

    public String getValue() {
        return value;
    }

}
