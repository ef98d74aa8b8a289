/*
 * Declares a private class holding one mutable, nullable File reference.
 */
package com.melnetec.superclean.utils

import java.io.File

    private class FileHolder(var file: File? = null)
