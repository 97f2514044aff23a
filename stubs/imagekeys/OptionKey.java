// Stand-in for a Glide key under the name the options wrapper's setOptionKey takes: a signature key.
package imagekeys;

public interface OptionKey extends com.bumptech.glide.load.Key {
}
