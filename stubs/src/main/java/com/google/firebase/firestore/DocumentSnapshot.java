// Stand-in for the Firebase SDK class of the same name (not the real SDK): a copy of a document as
// it was read. toObject maps fields onto the class's fields by name (Gson), dates as java.util.Date.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {

    private static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value.getTime());
            }
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return new Date(in.nextLong());
        }
    }).create();

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    /** null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : MemoryStore.copyMap(data);
    }

    /** field may be a dotted path; null when it is missing. */
    public Object get(String field) {
        Object value = data;
        for (String part : field.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return MemoryStore.normalize(value);
    }

    public Long getLong(String field) {
        Object value = get(field);
        return value == null ? null : ((Number) value).longValue();
    }

    /** null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        // Gson fills fields even without a no-argument constructor, where Firestore's mapper
        // throws; setters are never called here.
        return data == null ? null : GSON.fromJson(GSON.toJsonTree(data), valueType);
    }
}
