// Stand-in for androidx.datastore.preferences.protobuf.j, a shortened class of the protobuf-lite
// runtime shaded into datastore-preferences: only the field b that w8.b_2's default instance sets.
package androidx.datastore.preferences.protobuf;

public abstract class j {
    public Object b;
}
