// Stand-in for React Native (com.facebook.react.shell), written from the app's calls: the package of
// the standard native modules, which do not exist here.
package com.facebook.react.shell;

public class MainReactPackage {
}
