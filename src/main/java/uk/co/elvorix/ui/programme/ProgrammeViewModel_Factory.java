package uk.co.elvorix.ui.programme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ProgrammeViewModel_Factory implements Factory<ProgrammeViewModel> {

  @Override
  public final ProgrammeViewModel get() {
    throw null;
  }
}
