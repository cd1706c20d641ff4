package com.velnevio.tgavc2014.imageloader;

/**
 * This is a FileNameGenerator which keeps the end of the source name,
 * including its file extension, in the resulting file name.
 */
public final class ExtensionFileNameGenerator extends com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator

{

	/**
	 * Appends the source name from one character before its last dot, when no '/' follows that
	 * dot. Example: "img/photo.png" adds "o.png" to the hash.
	 */
	@Override
	public final String generate(String data) {
		String hash = super.generate(data);

		// A dot at index 0 makes the start index -1. The exception is swallowed and the bare hash
		// is returned.
		try {
			if(data.lastIndexOf('.') > data.lastIndexOf('/'))
				hash += data.substring(data.lastIndexOf('.')-1);
		}
		catch(Exception e) {
			// do nothing!
		}

		
		return hash;
	}
	
}
