// Stand-in for Glide's disk cache strategy (obfuscated name pa.s_2): recorded with a request; this stand-in keeps no disk cache.
package pa;

public enum s_2 {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
