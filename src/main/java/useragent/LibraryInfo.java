package useragent;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class LibraryInfo {

    static LibraryInfo create(String name, String version) {
        // the generated constructor takes the properties in their declared order: version, then name
        return new AutoValue_LibraryInfo(version, name);
    }

    @androidx.annotation.NonNull
    public abstract String getVersion();

    @androidx.annotation.NonNull
    public abstract String getName();
}
