package com.talbevan.casinosdk.net.file;

import com.obvovia.serialize.Entity;

/**
 * Asks for the list of asset files; answered by FileNamesResponse.
 */
@Entity(id = 9)
public class FileNamesRequest {
}
