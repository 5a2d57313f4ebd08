/*
 * Shows an icon for each damaged ship module on one panel. Module info records create a progress
 * icon per module id, holding a normal and a crashed image. Module state records then show that
 * icon while health is below half, set its progress from the lost health, and hide it once health
 * recovers. crashedIds holds the ids whose icons are on the panel right now.
 */
package com.talbevan.piratesfight.client.battle;

import com.talbevan.piratesfight.client.bean.game.IGameResponse;
import com.talbevan.piratesfight.client.bean.game.ModuleInfoDTO;
import com.talbevan.piratesfight.client.bean.game.ModuleStateDTO;
import com.talbevan.piratesfight.client.gui.Anchor;
import com.talbevan.piratesfight.client.gui.Panel;
import com.talbevan.piratesfight.client.gui.Widget;
import com.talbevan.piratesfight.client.gui.icons.ProgressIcon;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ModuleIconController {

    private Panel panel;
    private Map icons = new HashMap();
    private Set crashedIds = new HashSet();

    public void setPanel(Panel panel) {
        this.panel = panel;
    }

    public void updateModules(IGameResponse info) {
        if (panel != null) {
            if (info.getModuleInfoDTOs() != null) {
                int len = info.getModuleInfoDTOs().size();
                for (int i = 0; i < len; i++) {
                    ModuleInfoDTO moduleDTO = (ModuleInfoDTO) info.getModuleInfoDTOs().get(i);
                    // A module already shown is taken off the panel before its icon is replaced,
                    // so the old widget does not stay behind; the new icon appears only when a
                    // later state record shows it.
                    if (crashedIds.remove(moduleDTO.getModuleId())) {
                        panel.removeChild2((Widget) icons.get(moduleDTO.getModuleId()));
                    }
                    icons.put(moduleDTO.getModuleId(), createCrashedIcon(moduleDTO.getIcoId()));
                }
            }

            if (info.getModuleStateDTOs() != null) {
                int len = info.getModuleStateDTOs().size();

                for (int i = 0; i < len; i++) {
                    ModuleStateDTO moduleDTO = (ModuleStateDTO) info.getModuleStateDTOs().get(i);
                    // State records look up the icon made from an info record in this or an
                    // earlier call, so info for a module must arrive before its state.
                    if (isCrippled(moduleDTO)) {
                        ProgressIcon icon = (ProgressIcon) icons.get(moduleDTO.getModuleId());
                        // Progress is the lost share of health, so 0.3 health gives 0.7.
                        icon.setProgress(1 - moduleDTO.getHealthPercent());
                        if (!crashedIds.contains(moduleDTO.getModuleId())) {
                            panel.verticalSpan(icon);
                            crashedIds.add(moduleDTO.getModuleId());
                        }
                    } else if (crashedIds.contains(moduleDTO.getModuleId())) {
                        panel.removeChild2((Widget) icons.get(moduleDTO.getModuleId()));
                        crashedIds.remove(moduleDTO.getModuleId());
                    }
                }
            }
        }
    }

    private ProgressIcon createCrashedIcon(String name) {
        // The crashed image name puts _crashed before the last dot, so mast.png becomes
        // mast_crashed.png; a name with no dot, or with only a leading one, just gets _crashed
        // appended.
        int pos = name.lastIndexOf('.');
        String crashedName;
        if (pos > 0) {
            crashedName = name.substring(0, pos) + "_crashed" + "." + name.substring(pos + 1);
        } else {
            crashedName = name + "_crashed";
        }

        float h = panel.getHeight();
        return new ProgressIcon(name, crashedName, 0, 0, h, h, true, 1, Anchor.LEFT_DOWN);
    }

    private boolean isCrippled(ModuleStateDTO moduleDTO) {
        return moduleDTO.getHealthPercent() < 0.5f;
    }
}
