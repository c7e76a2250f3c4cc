package viewdeps

import android.content.res.Resources

/** The documents' configuration, shared by all documents screens: the system's configuration. */
class DocumentsStaticDependency private constructor() : () -> Any {

    override fun invoke(): Any = Resources.getSystem().configuration

    companion object {

        val INSTANCE = DocumentsStaticDependency()
    }
}
