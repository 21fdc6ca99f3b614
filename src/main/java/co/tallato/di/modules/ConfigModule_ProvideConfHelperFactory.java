/*
 * Gives the component a ConfHelper built by ConfigModule.provideConfHelper from a Context and an
 * AssetParser, each taken from its own Provider. That module method constructs a new ConfHelper on
 * every call and nothing here caches it, so each get yields a fresh instance that shares the
 * module's RemoteConfigHelper.
 */
package co.tallato.di.modules;

import android.content.Context;

import co.tallato.AssetParser;
import co.tallato.helpers.ConfHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvideConfHelperFactory implements Factory<ConfHelper> {
  private final ConfigModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AssetParser> assetParserProvider;

  public ConfigModule_ProvideConfHelperFactory(ConfigModule module, Provider<Context> contextProvider, Provider<AssetParser> assetParserProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.assetParserProvider = assetParserProvider;
  }

  @Override
  public ConfHelper get() {
    // Java evaluates arguments left to right, so the Context Provider runs before the AssetParser
    // Provider, and both run before the module call.
    return Preconditions.checkNotNull(module.provideConfHelper(contextProvider.get(), assetParserProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigModule_ProvideConfHelperFactory create(ConfigModule module, Provider<Context> contextProvider, Provider<AssetParser> assetParserProvider) {
    return new ConfigModule_ProvideConfHelperFactory(module, contextProvider, assetParserProvider);
  }

  /**
   * Static form that takes ready Context and AssetParser values instead of Providers and applies
   * the same null check.
   */
  public static ConfHelper proxyProvideConfHelper(ConfigModule instance, Context context, AssetParser assetParser) {
    return Preconditions.checkNotNull(instance.provideConfHelper(context, assetParser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
