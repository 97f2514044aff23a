package useragent;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class LibraryInfo {

    static LibraryInfo create(String name, String version) {
        return new AutoValue_LibraryInfo(name, version);
    }

    @annotations.NonNull
    public abstract String getVersion();

    @annotations.NonNull
    public abstract String getName();
}
