/*
 * Builds an AbstractCipher from an integer type code: AES_128 gives a LegacyCipher and AES_256
 * gives an AesCipher, each made with the given Context.
 */
package com.ixvevel.np.security;

import app.crypto.AbstractCipher;

import crypto.AesCipher;

import encryption.LegacyCipher;

import android.content.Context;

public class CryptoFactory  {

    public static final int AES_256 = 1 ;
    public static final int AES_128 = 2 ;

    public static AbstractCipher create(Context context , int type){
        switch( type )
        {
            case AES_128:
                return new LegacyCipher(context);
            case AES_256:
                return new AesCipher(context);
        }

        // Any other code, such as 0 or 3, ends here with an unchecked NotSupportedException.
        throw new NotSupportedException("Not supported yet.");
    }

    private static class NotSupportedException extends RuntimeException {
        public NotSupportedException(String message) {
            super(message);
        }
    }
}
