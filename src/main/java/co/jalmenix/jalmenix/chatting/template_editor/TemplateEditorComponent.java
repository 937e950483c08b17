/*
 * Declares the injection entry point through which the template editor fragment, installed in
 * Hilt's fragment component, receives its dependencies.
 */
package co.jalmenix.jalmenix.chatting.template_editor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TemplateEditorFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TemplateEditorComponent {
    void injectFragment(TemplateEditorFragment fragment);
}
