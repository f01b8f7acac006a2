package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.FieldTransform;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in: Firestore's UserData, what the data reader collects while it reads a write's data. */
public class UserData {
    /** What a write's data is read for; all three collect the same way here. */
    public enum Source {
        Set, MergeSet, Update
    }

    /** The field paths written and the field transforms found while reading a write's data. */
    public static class ParseAccumulator {
        public final Set<FieldPath> fieldMask = new LinkedHashSet<>();
        public final List<FieldTransform> fieldTransforms = new ArrayList<>();

        /**
         * The source is dropped; Firestore keeps it so that FieldValue.delete() in a plain set is
         * rejected.
         */
        public ParseAccumulator(Source source) {
        }

        public ParseContext rootContext() {
            return new ParseContext(this, FieldPath.EMPTY);
        }
    }

    /** Where in the document the reader is; what it finds there goes to the accumulator. */
    public static final class ParseContext {
        private final ParseAccumulator accumulator;
        private final FieldPath path;

        private ParseContext(ParseAccumulator accumulator, FieldPath path) {
            this.accumulator = accumulator;
            this.path = path;
        }

        public ParseContext child(String field) {
            return new ParseContext(accumulator, path.child(field));
        }

        public void addField() {
            accumulator.fieldMask.add(path);
        }

        public void addTransform(FieldValue increment) {
            accumulator.fieldTransforms.add(new FieldTransform(path, increment));
        }
    }

    /** A write's parsed data: the fields, the field mask (null for a full set), the transforms. */
    public static final class ParsedSetData {
        public final ObjectValue data;
        public final FieldMask fieldMask;
        public final List<FieldTransform> fieldTransforms;

        public ParsedSetData(ObjectValue data, FieldMask fieldMask, List<FieldTransform> fieldTransforms) {
            this.data = data;
            this.fieldMask = fieldMask;
            this.fieldTransforms = fieldTransforms;
        }
    }
}
