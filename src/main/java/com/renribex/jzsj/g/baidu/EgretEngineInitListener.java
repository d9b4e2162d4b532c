package com.renribex.jzsj.g.baidu;

import com.renribex.sdkproxy.entity.GameData;
import com.renribex.sdkproxy.entity.PayRes;
import com.renribex.sdkproxy.entity.Role;

/**
 * Calls that the game's script makes into native code once the engine runs.
 */
public interface EgretEngineInitListener {
  void engineCompelte();

  void gamePay(PayRes payRes);

  void showCertification();

  void gameData(GameData gameData);

  void UploadRole(Role role);
}
