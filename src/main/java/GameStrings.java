/**
 * Every text the screens draw, as [row][language] with the languages in GameConfig.languageIndex
 * order: English, Spanish, Brazilian Portuguese. The fonts hold the accented letters used here.
 */
public final class GameStrings {

	// Language screen: the three languages, named in the language in use.
	public static String[][] menuLabels = {
		{"English", "Ingl\u00e9s", "Ingl\u00eas"},
		{"Spanish", "Espa\u00f1ol", "Espanhol"},
		{"Portuguese", "Portugu\u00e9s", "Portugu\u00eas"}
	};

	// Sound screen: the question, the answer that turns sound off and the one that turns it on.
	public static String[][] optionLabels = {
		{"Play with sound?", "\u00bfJugar con sonido?", "Jogar com som?"},
		{"No", "No", "N\u00e3o"},
		{"Yes", "S\u00ed", "Sim"}
	};

	// Story pages, one for each intro picture.
	public static String[][] storyLabels = {
		{"Long ago the dinosaurs of the island lived in peace, and each nest kept its eggs warm.",
		 "Hace mucho, los dinosaurios de la isla viv\u00edan en paz y cada nido cuidaba sus huevos.",
		 "H\u00e1 muito tempo, os dinossauros da ilha viviam em paz e cada ninho cuidava dos seus ovos."},
		{"One night strangers came to the island and carried the eggs away.",
		 "Una noche llegaron extra\u00f1os a la isla y se llevaron los huevos.",
		 "Uma noite, estranhos chegaram \u00e0 ilha e levaram os ovos embora."},
		{"They built a park of museums and locked the eggs inside for all to see.",
		 "Construyeron un parque de museos y encerraron los huevos para exhibirlos.",
		 "Eles constru\u00edram um parque de museus e trancaram os ovos para exibi-los."},
		{"Little Diki hatched alone. His brother's egg was gone.",
		 "El peque\u00f1o Diki naci\u00f3 solo. El huevo de su hermano ya no estaba.",
		 "O pequeno Diki nasceu sozinho. O ovo do seu irm\u00e3o tinha sumido."},
		{"With a bag of rotten eggs Diki blew the gate open. Now he must bring his brother home!",
		 "Con sus huevos podridos Diki vol\u00f3 la puerta. \u00a1Ahora debe traer a su hermano a casa!",
		 "Com ovos podres Diki explodiu o port\u00e3o. Agora ele deve levar seu irm\u00e3o para casa!"}
	};

	// Ending pages.
	public static String[][] endingLabels = {
		{"The crater park is empty now. Every egg is back in its nest.",
		 "El parque del cr\u00e1ter est\u00e1 vac\u00edo. Cada huevo volvi\u00f3 a su nido.",
		 "O parque da cratera est\u00e1 vazio. Cada ovo voltou ao seu ninho."},
		{"Diki and his brother are home at last. Thanks for playing!",
		 "Diki y su hermano por fin est\u00e1n en casa. \u00a1Gracias por jugar!",
		 "Diki e seu irm\u00e3o enfim est\u00e3o em casa. Obrigado por jogar!"}
	};

	// Softkey labels: 0 select, 1 skip, 2 back, 3 next, 4 exit.
	public static String[][] footerLabels = {
		{"Select", "Elegir", "Escolher"},
		{"Skip", "Saltar", "Pular"},
		{"Back", "Atr\u00e1s", "Voltar"},
		{"Next", "Seguir", "Seguir"},
		{"Exit", "Salir", "Sair"}
	};

	// Main menu: play, options, help, credits, and the title of the exit question.
	public static String[][] menuText = {
		{"Play", "Jugar", "Jogar"},
		{"Options", "Opciones", "Op\u00e7\u00f5es"},
		{"Help", "Ayuda", "Ajuda"},
		{"Credits", "Cr\u00e9ditos", "Cr\u00e9ditos"},
		{"Quit game?", "\u00bfSalir?", "Sair do jogo?"}
	};

	// Options: the title, sound on, sound off and the language line.
	public static String[][] dialogText = {
		{"Options", "Opciones", "Op\u00e7\u00f5es"},
		{"Sound: on", "Sonido: s\u00ed", "Som: sim"},
		{"Sound: off", "Sonido: no", "Som: n\u00e3o"},
		{"English", "Espa\u00f1ol", "Portugu\u00eas"}
	};

	// Help pages: 0 the goal, 1 keypad controls, 2 controls on a touch screen phone, 3 the last page.
	public static String[][] optionLines = {
		{"Guide Diki through the park to his brother at the far end. Collect the eggs on the way.",
		 "Gu\u00eda a Diki por el parque hasta su hermano, al final. Recoge los huevos del camino.",
		 "Leve Diki pelo parque at\u00e9 o irm\u00e3o, no final. Pegue os ovos pelo caminho."},
		{"Left and right walk, up jumps and fire throws a rotten egg. The left softkey pauses.",
		 "Izquierda y derecha caminan, arriba salta y fuego lanza un huevo podrido. La tecla izquierda pausa.",
		 "Esquerda e direita andam, cima pula e o bot\u00e3o central joga um ovo podre. A tecla esquerda pausa."},
		{"On a touch screen phone play with its keys: left and right walk, up jumps, the centre key throws a rotten egg.",
		 "En un tel\u00e9fono t\u00e1ctil juega con sus teclas: izquierda y derecha caminan, arriba salta, la central lanza un huevo podrido.",
		 "Num celular de toque jogue com as teclas: esquerda e direita andam, cima pula, a central joga um ovo podre."},
		{"Dinosaurs, spit and holes cost a life. A park item gives one back. Lose all three and a continue is spent.",
		 "Dinosaurios, escupitajos y pozos quitan una vida. Un objeto del parque la devuelve. Sin vidas se gasta una continuaci\u00f3n.",
		 "Dinossauros, cuspes e buracos tiram uma vida. Um item do parque a devolve. Sem vidas, gasta-se uma continua\u00e7\u00e3o."}
	};

	// Exit question: 1 no, 2 yes.
	public static String[][] confirmText = {
		{"Are you sure?", "\u00bfSeguro?", "Tem certeza?"},
		{"No", "No", "N\u00e3o"},
		{"Yes", "S\u00ed", "Sim"}
	};

	// Play menu: continue the saved game or start a new one.
	public static String[][] infoText = {
		{"Continue", "Continuar", "Continuar"},
		{"New game", "Nueva partida", "Novo jogo"}
	};

	// New game over a saved one: the warning, no, yes.
	public static String[][] textLines = {
		{"Your saved game will be erased!", "\u00a1Se borrar\u00e1 la partida guardada!", "O jogo salvo ser\u00e1 apagado!"},
		{"No", "No", "N\u00e3o"},
		{"Yes", "S\u00ed", "Sim"}
	};

	// Map: the names of the 15 levels and, at 15, the label before the continues left.
	public static String[][] creditsText = {
		{"1.1 Fern Path", "1.1 Helechos", "1.1 Samambaias"},
		{"1.2 River Bank", "1.2 La Orilla", "1.2 A Margem"},
		{"1.3 Vine Bridge", "1.3 Lianas", "1.3 Os Cip\u00f3s"},
		{"1.4 Deep Jungle", "1.4 Selva Honda", "1.4 Mata Fechada"},
		{"1.5 Park Gate", "1.5 La Entrada", "1.5 O Port\u00e3o"},
		{"2.1 Rocky Slope", "2.1 Ladera", "2.1 A Encosta"},
		{"2.2 Eagle Peak", "2.2 Pico \u00c1guila", "2.2 Pico da \u00c1guia"},
		{"2.3 Cold Pass", "2.3 Paso Fr\u00edo", "2.3 Passo Frio"},
		{"2.4 Cliff Edge", "2.4 Acantilado", "2.4 O Penhasco"},
		{"2.5 The Summit", "2.5 La Cumbre", "2.5 O Cume"},
		{"3.1 Ash Field", "3.1 Cenizas", "3.1 As Cinzas"},
		{"3.2 Lava River", "3.2 R\u00edo de Lava", "3.2 Rio de Lava"},
		{"3.3 Smoke Cave", "3.3 Cueva Humo", "3.3 Gruta Fuma\u00e7a"},
		{"3.4 Fire Rocks", "3.4 Rocas Fuego", "3.4 Rochas de Fogo"},
		{"3.5 The Crater", "3.5 El Cr\u00e1ter", "3.5 A Cratera"},
		{"Continues: ", "Continuar: ", "Continuar: "}
	};
}
