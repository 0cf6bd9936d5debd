/*
 * Converts between a JSON array and a List by passing each element, in list order, to one element
 * adapter. The static helper registers an instance with a GsonBuilder under the exact
 * parameterized type List<type>, so Gson picks it only where that list type is requested.
 */
package com.fentatro.dorlavia.entity.response;

import com.google.gson.stream.JsonWriter;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListItemTypeAdapter<T> extends TypeAdapter<List<T>> {
    final TypeAdapter<T> itemTypeAdapter;

    public ListItemTypeAdapter(TypeAdapter<T> itemTypeAdapter) {
        this.itemTypeAdapter = itemTypeAdapter;
    }

    public static <T> void registerTypeAdapter(GsonBuilder gsonBuilder, Class<T> type, TypeAdapter<T> typeAdapter) {
        gsonBuilder.registerTypeAdapter(TypeToken.getParameterized(List.class, type).getType(),
                new ListItemTypeAdapter<>(typeAdapter));
    }

    @Override
    public void write(JsonWriter out, List<T> value) throws IOException {
        out.beginArray();
        for (T item : value) {
            itemTypeAdapter.write(out, item);
        }
        out.endArray();
    }

    @Override
    public List<T> read(JsonReader in) throws IOException {
        // A JSON null or any non-array token here makes beginArray throw instead of yielding a
        // list; an empty array [] gives an empty ArrayList.
        in.beginArray();
        List<T> list = new ArrayList<>();
        while (in.hasNext()) {
            list.add(itemTypeAdapter.read(in));
        }
        in.endArray();
        return list;
    }
}
