// Stand-in for linkin common's disk-cache file naming: the type of what the image loader settings take.
package com.linkin.common.universalimageloader.cache.disc.naming;

public interface FileNameGenerator {
    String generate(String imageUri);
}
